/*
 * Exposes the eight id-carrying views of item_season_episode_content as public fields, and offers
 * two ways to get an instance. inflate builds a new view tree from the layout, and bind wraps a
 * tree already inflated from it. Every overload ends in the data binding library, which creates
 * the concrete subclass and passes it the views. The fields are therefore filled once, before the
 * caller sees the binding.
 */
package buzz.binge.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import buzz.binge.mobile.R;

/**
 * Holds the views of R.layout.item_season_episode_content that carry ids. Each field is final, set once in the
 * constructor and never null.
 */
public abstract class ItemSeasonEpisodeContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView primeIV;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView ratingTv;

  /**
   * Despite its name, this is a ConstraintLayout with the id rootLayout inside the tree. The
   * tree's own root is the FrameLayout that the subclass keeps.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Views arrive in alphabetical order of field name, and the subclass must match it. Three
   * ImageViews and three TextViews share types here, so two swapped arguments would still compile
   * but fill the wrong fields.
   */
  protected ItemSeasonEpisodeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contentImage,
      TextView name,
      ImageView playImage,
      ImageView primeIV,
      ProgressBar progressBar1,
      TextView ratingTv,
      ConstraintLayout rootLayout,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImage = contentImage;
    this.name = name;
    this.playImage = playImage;
    this.primeIV = primeIV;
    this.progressBar1 = progressBar1;
    this.ratingTv = ratingTv;
    this.rootLayout = rootLayout;
    this.timeText = timeText;
  }

  @NonNull
  public static ItemSeasonEpisodeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeasonEpisodeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent lends the new root its layout parameters. Only when attachToParent is true is the
    // tree also added to that parent.
    return ViewDataBinding.<ItemSeasonEpisodeContentBinding>inflateInternal(inflater, R.layout.item_season_episode_content, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSeasonEpisodeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeasonEpisodeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters from the layout are not resolved against any
    // container, and the tree is left unattached.
    return ViewDataBinding.<ItemSeasonEpisodeContentBinding>inflateInternal(inflater, R.layout.item_season_episode_content, null, false, component);
  }

  public static ItemSeasonEpisodeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSeasonEpisodeContentBinding bind(@NonNull View view, @Nullable Object component) {
    // This works only for the root view of a tree inflated from item_season_episode_content; other
    // views cannot become this type.
    return (ItemSeasonEpisodeContentBinding)bind(component, view, R.layout.item_season_episode_content);
  }
}
