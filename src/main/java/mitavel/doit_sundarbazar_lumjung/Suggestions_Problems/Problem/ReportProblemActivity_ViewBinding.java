/*
 * Binds five annotated fields of ReportProblemActivity by view id from a root view, failing when a
 * view is missing or has the wrong type. unbind sets those fields back to null and may run only
 * once.
 */
package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mitavel.doit_sundarbazar_lumjung.R;

/**
 * Keeps the target so that unbind can clear the same fields that were bound.
 */
public class ReportProblemActivity_ViewBinding implements Unbinder {
  private ReportProblemActivity target;

  @UiThread
  public ReportProblemActivity_ViewBinding(ReportProblemActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportProblemActivity_ViewBinding(ReportProblemActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message it raises if the view is absent or of another
    // type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_refresh_report_problems_main, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.activity_report_problem_login, "field 'loginBtn'", Button.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.activity_report_problem_register, "field 'registerBtn'", Button.class);
    target.noteCardView = Utils.findRequiredViewAsType(source, R.id.activity_report_problem_note, "field 'noteCardView'", CardView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.et_problem_username, "field 'mUsername'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportProblemActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.noteCardView = null;
    target.mUsername = null;
  }
}
