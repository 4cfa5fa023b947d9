/*
 * Looks up ActionActivity's image and skip button in the layout and assigns them to its imageView
 * and jumpBtn fields. It routes jumpBtn taps to ActionActivity.onClick through a debouncing
 * listener, and unbind reverses each of these steps.
 */
package com.android.project.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class ActionActivity_ViewBinding implements Unbinder {
  private ActionActivity target;

  private View view7f07001c;

  @UiThread
  public ActionActivity_ViewBinding(ActionActivity target) {
    // The single-argument form binds against the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionActivity_ViewBinding(final ActionActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_action_image, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_action_jumpBtn, "field 'jumpBtn' and method 'onClick'");
    target.jumpBtn = Utils.castView(view, R.id.activity_action_jumpBtn, "field 'jumpBtn'", Button.class);
    // The button is kept so that unbind can detach its click listener.
    view7f07001c = view;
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
    ActionActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.jumpBtn = null;

    view7f07001c.setOnClickListener(null);
    view7f07001c = null;
  }
}
