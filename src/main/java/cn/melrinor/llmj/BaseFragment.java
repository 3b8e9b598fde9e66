package cn.melrinor.llmj;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.llmj.model.BusinessResponse;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * Base of the tab pages: the title-bar views and a listener that ignores results.
 */
public class BaseFragment extends Fragment implements BusinessResponse {
	protected LinearLayout topLeftBtn;
	protected TextView top_view_text;
	protected TextView top_right_text;

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
	}
}
