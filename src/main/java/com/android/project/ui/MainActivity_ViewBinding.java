/*
 * Connects a MainActivity to the views in its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. Clickable views get a debouncing click listener
 * that forwards to the activity's single onClick method. Views that carry a listener are also kept
 * in this object's own fields, because unbind needs them to detach those listeners after it has
 * nulled the activity's fields. The constructor must run after the activity's content view is set,
 * since lookups fail on missing views, and unbind may run only once.
 */
package com.android.project.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these holds a view that received a click listener, whether or not it is also a field
   * on the activity, so unbind can remove the listener from exactly those views.
   */
  private View view7f0900a9;

  private View view7f090234;

  private View view7f090235;

  private View view7f0902a3;

  private View view7f0901ba;

  private View view7f0902f4;

  private View view7f090036;

  private View view7f090200;

  private View view7f090034;

  private View view7f0902f0;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not present under source or the view is not an
    // ImageView; the quoted description names the field in that error message.
    target.image0 = Utils.findRequiredViewAsType(source, R.id.activity_main_bottomImage0, "field 'image0'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.activity_main_bottomImage1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.activity_main_bottomImage2, "field 'image2'", ImageView.class);
    // playBtn is both a field and a click target, so the view is looked up once untyped, then cast
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.activity_main_playBtn, "field 'playBtn' and method 'onClick'");
    target.playBtn = Utils.castView(view, R.id.activity_main_playBtn, "field 'playBtn'", RelativeLayout.class);
    view7f0900a9 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has been posted to the main thread, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards the clicked view itself, so the activity's one onClick
        // method must tell sources apart by that view.
        target.onClick(p0);
      }
    });
    target.playImg = Utils.findRequiredViewAsType(source, R.id.activity_main_playImg, "field 'playImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_main_bottomLinear0, "field 'bottomLinear0' and method 'onClick'");
    target.bottomLinear0 = Utils.castView(view, R.id.activity_main_bottomLinear0, "field 'bottomLinear0'", LinearLayout.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_bottomLinear1, "field 'bottomLinear1' and method 'onClick'");
    target.bottomLinear1 = Utils.castView(view, R.id.activity_main_bottomLinear1, "field 'bottomLinear1'", LinearLayout.class);
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_videoView, "field 'videoView' and method 'onClick'");
    target.videoView = Utils.castView(view, R.id.activity_main_videoView, "field 'videoView'", VideoView.class);
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionupdate = Utils.findRequiredViewAsType(source, R.id.activity_main_versionupdate, "field 'versionupdate'", RelativeLayout.class);
    target.privacyRel = Utils.findRequiredViewAsType(source, R.id.activity_main_privacy, "field 'privacyRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_privacy_text, "field 'privacyText' and method 'onClick'");
    target.privacyText = Utils.castView(view, R.id.view_privacy_text, "field 'privacyText'", TextView.class);
    view7f0902f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_main_bannerImg, "field 'bannerImg' and method 'onClick'");
    target.bannerImg = Utils.castView(view, R.id.activity_main_bannerImg, "field 'bannerImg'", ImageView.class);
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are click targets only: no activity field receives them, so no cast is
    // done, and afterwards they are reachable only through this object's fields.
    view = Utils.findRequiredView(source, R.id.activity_main_actionCreateRel, "method 'onClick'");
    view7f090036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_versionupdate_close, "method 'onClick'");
    view7f090200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_versionupdate_btn, "method 'onClick'");
    view7f090034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_privacy_btn, "method 'onClick'");
    view7f0902f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target before touching any views, so a second call finds null and throws instead of
   * dereferencing fields already set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view tree be collected even if the activity
    // object outlives it.
    target.image0 = null;
    target.image1 = null;
    target.image2 = null;
    target.playBtn = null;
    target.playImg = null;
    target.bottomLinear0 = null;
    target.bottomLinear1 = null;
    target.videoView = null;
    target.versionupdate = null;
    target.privacyRel = null;
    target.privacyText = null;
    target.img = null;
    target.bannerImg = null;

    // Each anonymous listener captured the final target parameter, so removing it breaks the path
    // from the views back to the activity.
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f090036.setOnClickListener(null);
    view7f090036 = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
    view7f090034.setOnClickListener(null);
    view7f090034 = null;
    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
  }
}
