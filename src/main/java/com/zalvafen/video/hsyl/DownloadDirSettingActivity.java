/*
 * Lets the user browse writable subfolders, starting at the stored download folder, and saves the
 * folder shown in the path bar when Back is pressed. onCreate inflates the layout and binds the
 * views. initData then reads the stored folder, creates it if it is absent, lists its subfolders
 * into a DirListAdapter and wires the up and open buttons. The path view, parent folder, list and
 * open button are public static, so code outside the activity can read and replace them.
 * saveAndExit writes the displayed path only when it differs from the stored one.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.adapter.DirListAdapter;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadDirSettingActivity extends BaseActivity {

	/** 选择下载路径标题 */
	private TextView titleView;
	/** 返回按钮 */
	private TextView backButton;
	/** 下载路径栏 */
	public static TextView downloadDirView;
	/** 上级目录 */
	public static String parentDir;
	/** 列表 */
	public static ListView fileListView;
	/** 打开目录按钮 */
	public static ImageView openDirButton;

	/** 列表：列出所有的一级子目录 */
	DirListAdapter fileAdapter;
	/** 当前默认的下载路径 */
	public static String currentDownloadDir = "";

	private Context context;

	/**
	 * 得到目录下的文件list
	 */
	final List<File> listSubDirectories(String path) {
		// The result is empty when the path does not exist, or when listFiles returns null because
		// the path is not a readable directory.
		List<File> result = new ArrayList<File>();
		File filepath = new File(path);
		if (!filepath.exists()) {
			return result;
		} else {
			File[] fileArray = filepath.listFiles();
			if (fileArray != null) {
				for (int i = 0; i < fileArray.length; i++) {
					// 路径不含点号且可写的文件夹
					if (!fileArray[i].getPath().contains(".")&& fileArray[i].isDirectory()
							&& fileArray[i].canWrite()) {
						result.add(fileArray[i]);
					}
				}
			}
		}
		// FileNameComparator is given this activity as its constructor argument and decides the
		// order of the rows.
		Collections.sort(result, new FileNameComparator(this));
		return result;
	}


	/**
	 * 初始化UI
	 */
	private void initViews() {
		context = this;
		backButton = (TextView) findViewById(R.id.title_back_btn);
		titleView = (TextView) findViewById(R.id.ty_title_tv);
		titleView.setText(context.getResources().getString(R.string.download_dir_title));
		downloadDirView = (TextView) findViewById(R.id.tv_download_now_dir);
		fileListView = (ListView) findViewById(R.id.lv_file);
		openDirButton = (ImageView) findViewById(R.id.iv_file_open);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The stored folder is both the initial path shown in the bar and the folder whose
		// subfolders are listed.
		currentDownloadDir = AppUtils.getDownloadDir(this);
		downloadDirView.setText(currentDownloadDir);
		// 没有文件夹则创建之
		File file = new File(currentDownloadDir);
		if (!file.exists()) {
			// The result of mkdirs is ignored; if creation fails, listSubDirectories finds nothing
			// and returns an empty list.
			file.mkdirs();
		}
		List<File> items = listSubDirectories(currentDownloadDir);
		// parentDir is set here only when there are no subdirectories; otherwise the rows set it
		// as they bind. Either way it is the folder the list shows, which the up button leaves.
		if (items.size() == 0) {
			parentDir = file.getPath();
		}

		fileAdapter = new DirListAdapter(context, items);
		fileListView.setAdapter(fileAdapter);

		backButton.setOnClickListener(new DownloadDirRefreshListener(this));
		openDirButton.setOnClickListener(new DownloadDirRefreshListener2(this));
	}

	/**
	 * 保存下载路径并退出
	 */
	final void saveAndExit() {
		// When the displayed path equals the stored one, nothing is saved and no toast appears,
		// but finish still runs.
		String s = AppUtils.getDownloadDir(context);
		String ss = downloadDirView.getText().toString();
		if (!s.equals(ss)) {
			if (AppUtils.saveDownloadDir(context, ss)) {
				ShareDialogHelper helper = new ShareDialogHelper(context);
				helper.showToast("保存下载路径成功，当前路径：" + ss,
						Toast.LENGTH_SHORT);
			} else {
				ShareDialogHelper helper = new ShareDialogHelper(context);
				helper.showToast("保存失败，请重新设置！",
						Toast.LENGTH_SHORT);
			}
		}
		finish();
	}

	@Override
	protected void initLogTag() {
		tag = DownloadDirSettingActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_dir_layout);
		initViews();
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// saveAndExit already calls finish, and the event then still reaches the superclass's
			// Back handling.
			saveAndExit();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
