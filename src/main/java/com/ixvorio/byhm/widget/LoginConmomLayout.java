/*
 * Wraps one input field of the login, register and password screens. The constructor inflates
 * view_login_conmom and applies the hint, password, show-code and type attributes. It then wires
 * the field and the get-code button to a single LoginConmomListener. After every text change the
 * listener hears whether the field is empty, tagged with type, and it also hears taps on the
 * get-code button. Screens drive the button's enabled state, its visibility and the countdown text
 * through the setters. While no listener is set, the watcher and the button do nothing.
 */
package com.ixvorio.byhm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.R;

/**
 * 登录、注册、找回密码的输入框：输入框 + 获取验证码按钮 + 倒计时
 */
public class LoginConmomLayout extends LinearLayout {

    private EditText edittext;
    private TextView getcode;
    private TextView count;
    /**
     * From the conmomType attribute: 1 for the account (phone) field. Passed back in
     * edittextIsempty so a screen can tell its fields apart.
     */
    private int type;
    private LoginConmomListener loginConmomListener;

    public LoginConmomLayout(Context context) {
        // Passes no attributes, so the defaults given to the TypedArray getters apply: type 0, no
        // hint, plain text, and the get-code button hidden.
        this(context, null);
    }

    public LoginConmomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_login_conmom, this, true);
        edittext = findViewById(R.id.conmom_edit);
        getcode = findViewById(R.id.conmom_getcode);
        count = findViewById(R.id.conmom_count);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginConmomLayout);
        type = typedArray.getInteger(R.styleable.LoginConmomLayout_conmomType, 0);
        edittext.setHint(typedArray.getString(R.styleable.LoginConmomLayout_conmomHint));
        // Switches to a password field only when the attribute asks for it; otherwise the input
        // type from the layout stays.
        if (typedArray.getBoolean(R.styleable.LoginConmomLayout_conmomPassword, false)) {
            edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        getcode.setVisibility(typedArray.getBoolean(R.styleable.LoginConmomLayout_conmomShowCode, false) ? VISIBLE : GONE);
        // The TypedArray must be recycled once it has been read; nothing below uses it.
        typedArray.recycle();

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is looked up on each change because it may be set after
                // construction. Text set through setEdittextStr also reaches it. Example: clearing
                // a type 1 field reports (1, true).
                if (loginConmomListener != null) {
                    loginConmomListener.edittextIsempty(type, s.length() == 0);
                }
            }
        });
        getcode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the tap; the screen decides whether to request a code and whether
                // to disable the button.
                if (loginConmomListener != null) {
                    loginConmomListener.getCode();
                }
            }
        });
    }

    public void setLoginConmomListener(LoginConmomListener loginConmomListener) {
        this.loginConmomListener = loginConmomListener;
    }

    public String getEdittextStr() {
        return edittext.getText().toString();
    }

    public void setEdittextStr(String str) {
        edittext.setText(str);
    }

    public boolean isEdittextEmpty() {
        // TextUtils.isEmpty is true for both null text and zero-length text.
        return TextUtils.isEmpty(edittext.getText());
    }

    /**
     * 获取验证码按钮是否可点
     */
    public void setGetCodeEnable(boolean enable) {
        getcode.setEnabled(enable);
    }

    /**
     * 获取验证码按钮显示与否
     */
    public void setCodeVis(int visibility) {
        getcode.setVisibility(visibility);
    }

    /**
     * 倒计时显示与否
     */
    public void setTvCodeVis(int visibility) {
        count.setVisibility(visibility);
    }

    /**
     * Sets the countdown text and shows it.
     */
    public void setCountTime(String time) {
        // Only shows the countdown; hiding it again and bringing the button back are left to
        // setTvCodeVis and setCodeVis.
        count.setText(time);
        count.setVisibility(VISIBLE);
    }

    public interface LoginConmomListener {
        void edittextIsempty(int type, boolean isEmpty);

        void getCode();
    }
}
