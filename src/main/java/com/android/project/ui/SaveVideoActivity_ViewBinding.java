/*
 * Connects a SaveVideoActivity to its layout. Six views are stored in the activity's annotated
 * fields, and six other views get debouncing click listeners that all call the activity's onClick.
 * The click targets are kept in this object's own fields so unbind can detach their listeners
 * after clearing the activity's fields. Lookups start at the root passed to the constructor, and
 * any missing or mistyped view throws at bind time.
 */
package com.android.project.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.ShareView;

public class SaveVideoActivity_ViewBinding implements Unbinder {
  private SaveVideoActivity target;

  private View view7f090233;

  private View view7f09003b;

  private View view7f090203;

  private View view7f090043;

  private View view7f090205;

  private View view7f090037;

  @UiThread
  public SaveVideoActivity_ViewBinding(SaveVideoActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveVideoActivity_ViewBinding(final SaveVideoActivity target, View source) {
    this.target = target;

    View view;
    // These are field-only views: each is found and cast in one call, with the quoted text naming
    // the field if the lookup fails.
    target.editSuccessIngRel = Utils.findRequiredViewAsType(source, R.id.activity_savevideo_editSuccessIngRel, "field 'editSuccessIngRel'", RelativeLayout.class);
    target.likeText0 = Utils.findRequiredViewAsType(source, R.id.activity_savevideo_likeText0, "field 'likeText0'", TextView.class);
    target.likeText1 = Utils.findRequiredViewAsType(source, R.id.activity_savevideo_likeText1, "field 'likeText1'", TextView.class);
    target.completeImg = Utils.findRequiredViewAsType(source, R.id.activity_savevideo_completeImg, "field 'completeImg'", ImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.activity_savevideo_shareView, "field 'shareView'", ShareView.class);
    target.savealbumRel = Utils.findRequiredViewAsType(source, R.id.view_savealbum_Rel, "field 'savealbumRel'", RelativeLayout.class);
    // None of the clickable views is also a field, so each is found untyped and kept here only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.activity_savevideo_backImg, "method 'onClick'");
    view7f090233 = view;
    // Clicks that arrive before the previous click's re-enable is posted to the main thread are
    // dropped, so a quick double tap across these buttons fires one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick switches on the view id, so each forwarded view must carry one of
        // the ids listed in its OnClick annotation.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_savevideo_completeImgRel, "method 'onClick'");
    view7f09003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_savealbum_close, "method 'onClick'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_savevideo_feedbackBtn, "method 'onClick'");
    view7f090043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_savevideo_scoreBtn, "method 'onClick'");
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_savealbum_btn, "method 'onClick'");
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveVideoActivity target = this.target;
    // A second unbind finds target already null and throws, rather than calling setOnClickListener
    // on fields the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSuccessIngRel = null;
    target.likeText0 = null;
    target.likeText1 = null;
    target.completeImg = null;
    target.shareView = null;
    target.savealbumRel = null;

    // Removing each listener drops its captured reference to the activity.
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
    view7f09003b.setOnClickListener(null);
    view7f09003b = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090043.setOnClickListener(null);
    view7f090043 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
  }
}
