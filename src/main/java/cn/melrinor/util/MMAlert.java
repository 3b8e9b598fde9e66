package cn.melrinor.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Item-picker and message dialogs.
 */
public class MMAlert {

	public interface OnAlertSelectId {
		void onClick(int whichButton);
	}

	/**
	 * Item picker; the index of the tapped item goes to alertDo. title may be null; exp, when
	 * given, is the label of a cancel button.
	 */
	public static Dialog showAlert(Context context, String title, String[] items, String exp,
			final OnAlertSelectId alertDo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDo.onClick(which);
					}
				});
		if (exp != null) {
			builder.setNegativeButton(exp, null);
		}
		return builder.show();
	}

	/**
	 * Message dialog with 确定. A dialog with an ok or cancel listener asks a question, so it also
	 * gets 取消. Null listeners just dismiss.
	 */
	public static Dialog showAlert(Context context, int messageRes, int titleRes,
			DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(titleRes)
				.setMessage(messageRes).setPositiveButton("确定", ok);
		if (ok != null || cancel != null) {
			builder.setNegativeButton("取消", cancel);
		}
		return builder.show();
	}
}
