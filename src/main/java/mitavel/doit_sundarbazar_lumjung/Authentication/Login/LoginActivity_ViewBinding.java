/*
 * Connects LoginActivity's two text fields and three buttons to their views by resource id, and
 * releases them on unbind. The one-argument constructor searches the window's whole decor view, so
 * it must run after setContentView has filled the window. unbind clears the same five fields and
 * throws if called a second time.
 */
package mitavel.doit_sundarbazar_lumjung.Authentication.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mitavel.doit_sundarbazar_lumjung.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view is not of the
    // expected class.
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.activity_login_btn_register, "field 'mRegisterBtn'", Button.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.activity_login_username, "field 'mUsername'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_password, "field 'mPassword'", EditText.class);
    target.mForgotPasswordBtn = Utils.findRequiredViewAsType(source, R.id.activity_login_btn_forgot_password, "field 'mForgotPasswordBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtn = null;
    target.mRegisterBtn = null;
    target.mUsername = null;
    target.mPassword = null;
    target.mForgotPasswordBtn = null;
  }
}
