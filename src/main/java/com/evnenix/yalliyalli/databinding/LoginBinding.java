/*
 * Abstract binding for the login layout. Its constructor receives the social and email sign-in
 * buttons, the sign-up, reset-password and info texts, the close button and the logo. It also
 * receives the email and password fields with their TextInputLayouts, and forwards the component,
 * root and field count to ViewDataBinding.
 */
package com.evnenix.yalliyalli.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {

  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
                         , android.widget.ImageButton FBlogin_button
                         , android.widget.ImageButton btnGoogleSignIn, android.widget.Button btnSignIn,
                         android.widget.TextView btnSignUp, android.widget.ImageButton close_btn, com.google.android.material.textfield.TextInputEditText edtEmail, com.google.android.material.textfield.TextInputEditText edtPassword,
                         com.google.android.material.textfield.TextInputLayout emaillayout, android.widget.ImageView imageLogo, com.google.android.material.textfield.TextInputLayout passwordlayout,
                         android.widget.TextView tvLoginInfo, android.widget.TextView tvResetPassword) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * Declares the login view model setter that subclasses supply; the annotation allows null.
   */
  public abstract void setLoginViewModel(@Nullable com.evnenix.yalliyalli.ui.login.LoginViewModel LoginViewModel);
}
