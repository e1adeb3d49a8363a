/*
 * Builds a ranking screen: three buttons are tied to listener objects, the avatar image is picked
 * from the stored "sex" preference, and the nickname comes from stored prefs. A RankUpdateHandler
 * holding the best-score and rank text views is stored in the static field before
 * RankLoader.load() starts, so the loader has a target for its results; onDestroy clears that
 * field again. A spinner progress dialog is configured during setup.
 */
package com.elvavio.forgetfulboy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavio.lib.Prefs;
import com.elvavio.lib.RankLoader;

public class Rank extends Activity {

	/**
	 * Static so RankLoader's background work can post results to the UI thread; it is replaced
	 * each time onCreate runs and cleared in onDestroy.
	 */
	public static Handler updateHandler = null;
	
	RankLoader rankLoader = null;
	ListView rankList = null;
	
 	/**
 	 * Avatar images indexed by preference value: this array covers 0 to 9, and the next one covers
 	 * 10 to 19 after subtracting 10.
 	 */
 	private int singleDigitImages[] = { 
			R.drawable.m0, R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4,
			R.drawable.m5, R.drawable.m6, R.drawable.m7, R.drawable.m8, R.drawable.m9, 
	};
	private int doubleDigitImages[] = { 
			R.drawable.n0, R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4,
			R.drawable.n5, R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9, 
	};
	
	ProgressDialog progressDialog = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank);
		
		Button btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new RankBackListener(this));

		Button btnEdit = (Button)findViewById(R.id.btn_edit);
		btnEdit.setOnClickListener(new RankEditClickListener(this));
		
		Button btnWeixin = (Button)findViewById(R.id.btnWeixin);
		btnWeixin.setOnClickListener(new RankWeixinClickListener(this));
		
		ImageView me = (ImageView)findViewById(R.id.img_me);
		int avatarIdx = Prefs.getInt("sex", 0);
		// A stored or default 0 is raised to 1, so singleDigitImages[0] is never picked; e.g. 0
		// shows m1 and 12 shows doubleDigitImages[2]. Values outside 0 to 19 have no image in
		// either array.
		if (0 == avatarIdx) avatarIdx++;
		if (avatarIdx < 10) {
			me.setImageResource(singleDigitImages[avatarIdx]);
		} else {
			me.setImageResource(doubleDigitImages[avatarIdx-10]);
		}
		
		TextView txtNick = (TextView)findViewById(R.id.txtnick);
		TextView txtBest = (TextView)findViewById(R.id.txt_best);
		TextView txtRank = (TextView)findViewById(R.id.txt_rank);

		txtNick.setText(Prefs.getString("nickname", ""));
		
		// ListView
	    rankList = (ListView) findViewById(R.id.lst_rank);
		
		// 主线程的Handler
		updateHandler = new RankUpdateHandler(this, txtBest, txtRank);

		// 进度条
		progressDialog = new ProgressDialog(this);
        //设置进度条风格，风格为圆形
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        //设置ProgressDialog 提示信息
		progressDialog.setMessage("正在更新数据，请稍等。。。");
        //设置ProgressDialog 的进度条是否不明确
		progressDialog.setIndeterminate(false);

		// 开始处理排名相关
		rankLoader = new RankLoader(App.getInstance());
		rankLoader.load();
	}
	
	@Override
	protected void onDestroy() {
		// Clearing the static reference stops this destroyed screen's handler and views from being
		// reached through it.
		updateHandler = null;
		super.onDestroy();
	}

	/* 按键Back*/
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		
		boolean b = true;
		if(keyCode==KeyEvent.KEYCODE_BACK) {

			finish();
			
		} else {
			
			b = super.onKeyDown(keyCode, event);
		}
		
		return b;
	}
}
