/*
 * Registers the app's bound layouts once, in a static block, under three lookups keyed by layout
 * id and by root tag, and answers the data binding library's queries from them. getDataBinder
 * checks the inflated root's tag against the recorded tag before building the binding. getLayoutId
 * turns a tag back into an id, and collectDependencies names one more mapper to consult. The
 * tables are filled during class initialization, before any method can run, and are only read
 * afterward.
 */
package buzz.binge.mobile;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.databinding.AcivitySubscriptionPackListBindingImpl;
import buzz.binge.mobile.databinding.ActivityBkashSubscriptionBindingImpl;
import buzz.binge.mobile.databinding.ActivityBkashWebviewBindingImpl;
import buzz.binge.mobile.databinding.ActivityGiftVoucherBindingImpl;
import buzz.binge.mobile.databinding.ActivityMoreProductsLayoutBindingImpl;
import buzz.binge.mobile.databinding.ActivitySubscriptionOptionBindingImpl;
import buzz.binge.mobile.databinding.ActivityTvodContentListBindingImpl;
import buzz.binge.mobile.databinding.FragmentFavoritePageBindingImpl;
import buzz.binge.mobile.databinding.FragmentMyfavoriteBindingImpl;
import buzz.binge.mobile.databinding.ItemCategoryAdImageSliderBindingImpl;
import buzz.binge.mobile.databinding.ItemCategoryContentBindingImpl;
import buzz.binge.mobile.databinding.ItemCategoryTvodBindingImpl;
import buzz.binge.mobile.databinding.ItemSeasonEpisodeContentBindingImpl;
import buzz.binge.mobile.databinding.ItemSuggestedTvBindingImpl;
import buzz.binge.mobile.databinding.ItemTvDetailsSquareViewBindingImpl;
import buzz.binge.mobile.databinding.XItemGenericTvBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each layout that has a *Binding class to its BindingImpl. A layout's root view carries the
 * tag "layout/<name>_0"; a view with another tag is refused, as the generated mapper does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /** Builds the binding for an inflated root view. */
  interface Maker {
    /**
     * Supplied in the static block as constructor references of the BindingImpl classes.
     */
    ViewDataBinding make(DataBindingComponent component, View root);
  }

  /**
   * Layout id to the Maker that builds its binding; a missing key marks a layout this mapper does
   * not handle.
   */
  private static final SparseArray<Maker> MAKERS = new SparseArray<>();
  /**
   * Layout id to the root tag expected for it; it holds exactly the keys of MAKERS, because add
   * fills both together.
   */
  private static final SparseArray<String> TAGS = new SparseArray<>();
  /**
   * Reverse of TAGS, read by getLayoutId.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

  /**
   * Writes one layout into all three tables in a single call so they stay in step; a repeated id
   * or name would overwrite the earlier entry.
   */
  private static void add(int layoutId, String layoutName, Maker maker) {
    // For example, fragment_myfavorite yields the tag "layout/fragment_myfavorite_0".
    String tag = "layout/" + layoutName + "_0";
    MAKERS.put(layoutId, maker);
    TAGS.put(layoutId, tag);
    LAYOUT_IDS.put(tag, layoutId);
  }

  // One line a layout.
  static {
    // Each name string must equal the resource name exactly, because the tag built from it is
    // compared with the tag found on the inflated root.
    add(R.layout.acivity_subscription_pack_list, "acivity_subscription_pack_list", AcivitySubscriptionPackListBindingImpl::new);
    add(R.layout.activity_bkash_subscription, "activity_bkash_subscription", ActivityBkashSubscriptionBindingImpl::new);
    add(R.layout.activity_bkash_webview, "activity_bkash_webview", ActivityBkashWebviewBindingImpl::new);
    add(R.layout.activity_gift_voucher, "activity_gift_voucher", ActivityGiftVoucherBindingImpl::new);
    add(R.layout.activity_more_products_layout, "activity_more_products_layout", ActivityMoreProductsLayoutBindingImpl::new);
    add(R.layout.activity_subscription_option, "activity_subscription_option", ActivitySubscriptionOptionBindingImpl::new);
    add(R.layout.activity_tvod_content_list, "activity_tvod_content_list", ActivityTvodContentListBindingImpl::new);
    add(R.layout.fragment_favorite_page, "fragment_favorite_page", FragmentFavoritePageBindingImpl::new);
    add(R.layout.fragment_myfavorite, "fragment_myfavorite", FragmentMyfavoriteBindingImpl::new);
    add(R.layout.item_category_ad_image_slider, "item_category_ad_image_slider", ItemCategoryAdImageSliderBindingImpl::new);
    add(R.layout.item_category_content, "item_category_content", ItemCategoryContentBindingImpl::new);
    add(R.layout.item_category_tvod, "item_category_tvod", ItemCategoryTvodBindingImpl::new);
    add(R.layout.item_season_episode_content, "item_season_episode_content", ItemSeasonEpisodeContentBindingImpl::new);
    add(R.layout.item_suggested_tv, "item_suggested_tv", ItemSuggestedTvBindingImpl::new);
    add(R.layout.item_tv_details_square_view, "item_tv_details_square_view", ItemTvDetailsSquareViewBindingImpl::new);
    add(R.layout.x_item_generic_tv, "x_item_generic_tv", XItemGenericTvBindingImpl::new);
  }

  /**
   * Returns null for an unregistered id, so this mapper produces no binding for a layout it does
   * not know; otherwise it validates the root's tag and only then builds the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Maker maker = MAKERS.get(layoutId);
    if (maker == null) {
      return null;
    }
    // A root with no tag did not come from a bound layout, so it fails with a RuntimeException
    // instead of producing a binding.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // TAGS.get cannot be null here, because the MAKERS lookup above succeeded and add fills both
    // tables together.
    if (!TAGS.get(layoutId).equals(tag)) {
      throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
    }
    return maker.make(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root, so no binding spans several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, which no resource id takes; "layout/item_suggested_tv_0"
    // gives R.layout.item_suggested_tv.
    if (tag == null) {
      return 0;
    }
    Integer id = LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout declares variables, so there are no BR ids to name.
    return null;
  }

  /**
   * Builds a fresh list with a new base adapters mapper on every call, so the merging mapper also
   * takes in that library mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
