/*
 * ToastView builds a Toast around the toast_view layout once, in its constructor. After that,
 * setText changes its TextView, setGravity places it, and show displays it for Toast.LENGTH_SHORT.
 */
package cn.melrinor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.llmj.R;

/**
 * A short toast drawn with layout toast_view (white text on a dark box).
 */
public class ToastView {
	private Toast toast;
	private TextView text;

	public ToastView(Context context) {
		// The layout is inflated with no parent, because the Toast itself owns the view through
		// setView.
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
		text = (TextView) view.findViewById(R.id.toast_text);
		toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
	}

	public void setText(String msg) {
		text.setText(msg);
	}

	public void show() {
		toast.show();
	}
}
