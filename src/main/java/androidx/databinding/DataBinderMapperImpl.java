package androidx.databinding;

/**
 * The app-wide mapper DataBindingUtil creates on first use. It only forwards to the app's own
 * mapper, buzz.binge.mobile.DataBinderMapperImpl, which knows every layout with a binding class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new buzz.binge.mobile.DataBinderMapperImpl());
  }
}
