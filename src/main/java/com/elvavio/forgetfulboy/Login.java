/*
 * Builds a login screen whose buttons each hand their click to a separate listener object built
 * with this activity, plus the views that listener acts on for gender and name. Gender starts with
 * the man button selected, and the Back key simply closes the screen.
 */
package com.elvavio.forgetfulboy;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

public class Login extends Activity {

	/**
	 * Initial gender state, copied into the two buttons' selected flags at the end of setup.
	 */
	boolean manSelected = true;
	boolean womanSelected = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        
        // 微信登陆
        Button btnWeixin = (Button)this.findViewById(R.id.btnWeixin);
        btnWeixin.setOnClickListener(new WeixinLoginClickListener(this));
        
        // 选择性别
        Button btnMan = (Button)this.findViewById(R.id.btn_man);
        Button btnWoman = (Button)this.findViewById(R.id.btn_woman);
        
        // Each gender listener receives its own button first and the opposite button second.
        btnMan.setOnClickListener(new ManSelectListener(this, btnMan, btnWoman));
        btnWoman.setOnClickListener(new WomanSelectListener(this, btnWoman, btnMan));
        btnMan.setSelected(manSelected);
        btnWoman.setSelected(womanSelected);
        
        // 确认输入
    	EditText edtName = (EditText)findViewById(R.id.txt_name);
        Button btnNameConfirm = (Button)findViewById(R.id.btnOK);
        btnNameConfirm.setOnClickListener(new NameConfirmListener(this, edtName));
        
        // 返回
        Button btnBack = (Button)this.findViewById(R.id.btnBack);        
        btnBack.setOnClickListener(new LoginBackListener(this));
    }
    
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		
		boolean b = true;
		// Back finishes the activity and returns true as handled; any other key goes to the
		// default handling and its result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			
		} else {
			
			b = super.onKeyDown(keyCode, event);			
		}
		
		return b;
	}

}
