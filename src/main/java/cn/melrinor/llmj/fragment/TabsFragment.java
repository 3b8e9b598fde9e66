/*
 * Hosts a row of five tab buttons and swaps the matching page fragment into the fragment_container
 * view when one is tapped. onCreateView inflates the bar, and init finds each marker image and its
 * clickable frame, wires every frame to OnTabSelected with a fixed tab name, then opens the first
 * tab. OnTabSelected shows the chosen marker, creates that tab's page on first use and keeps it in
 * a field, then replaces the container's content. Each page is tagged with its tab name, which is
 * how later selections recognise the page already shown.
 */
package cn.melrinor.llmj.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melrinor.llmj.R;

public class TabsFragment extends Fragment {
	/**
	 * Marker images, one per tab; after a selection exactly one is VISIBLE and the other four are
	 * INVISIBLE, so they keep their space in the layout.
	 */
	ImageView tab_one,tab_two,tab_three	,tab_four,tab_five;
	/**
	 * Frames that receive the taps, one per tab, found by the matching toolbar ids.
	 */
	FrameLayout tab_onebg,tab_twobg,tab_threebg	,tab_fourbg,tab_fivebg;
	
	/**
	 * One page per tab, null until that tab is first selected and then reused, so a page keeps its
	 * instance while other tabs are shown.
	 */
	SquareFragment squareFragment;   
	MyOrderFragment myOrderFragment;
	MyExplorerFragment myExplorerFragment;
	MyHomeFragment myHomeFragment;
	MyMessageFragment myMessageFragment;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View mainView = inflater.inflate(R.layout.toolbar, container, false);
        init(mainView);
		return mainView;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Keeps this fragment object, and with it the cached page fields, when the activity is
		// recreated; onCreateView still runs again and rebuilds the bar.
		setRetainInstance(true);
	}
	
	void init(View mainView){
		tab_one = (ImageView)mainView.findViewById(R.id.toolbar_tabone);
		tab_onebg = (FrameLayout)mainView.findViewById(R.id.toolbar_tabonebg);
		tab_onebg.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				OnTabSelected("tab_one");
			}
		});
		
		tab_two = (ImageView)mainView.findViewById(R.id.toolbar_tabtwo);
		tab_twobg = (FrameLayout)mainView.findViewById(R.id.toolbar_tabtwobg);
		tab_twobg.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				OnTabSelected("tab_two");
			}
		});
		
		tab_three = (ImageView)mainView.findViewById(R.id.toolbar_tabthree);
		tab_threebg = (FrameLayout)mainView.findViewById(R.id.toolbar_tabthreebg);
		tab_threebg.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				OnTabSelected("tab_three");
			}
		});
		
		tab_four = (ImageView)mainView.findViewById(R.id.toolbar_tabfour);
		tab_fourbg = (FrameLayout)mainView.findViewById(R.id.toolbar_tabfourbg);
		tab_fourbg.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				OnTabSelected("tab_four");
			}
		});
		
		tab_five = (ImageView)mainView.findViewById(R.id.toolbar_tabfive);
		tab_fivebg = (FrameLayout)mainView.findViewById(R.id.toolbar_tabfivebg);
		tab_fivebg.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				OnTabSelected("tab_five");
			}
		});
		
		// Opens the first tab as the bar is built, so the container has a page from the start; if
		// a page tagged tab_one is already there, the check in OnTabSelected leaves it in place.
		OnTabSelected("tab_one");
	}

	/**
	 * Shows only the chosen tab's marker and puts that tab's page in the container. Any other name,
	 * or the tab already shown, changes nothing.
	 */
	void OnTabSelected(String tabName){
		FragmentTransaction transaction;
		// Replacing a page by itself would remove it, so the page shown stays as it is.
		Fragment shown = getFragmentManager().findFragmentById(R.id.fragment_container);
		if (shown != null && tabName.equals(shown.getTag())) {
			return;
		}
		
		// Each branch repeats the same steps with a different marker, field and tag; adding a tab
		// means a new branch here, a new visibility line in every branch, and a new listener in
		// init.
		if(tabName=="tab_one"){
			tab_one.setVisibility(View.VISIBLE);
			tab_two.setVisibility(View.INVISIBLE);
			tab_three.setVisibility(View.INVISIBLE);
			tab_four.setVisibility(View.INVISIBLE);
			tab_five.setVisibility(View.INVISIBLE);
			if (squareFragment == null)
			{
				squareFragment = new SquareFragment();
			}
			transaction = getFragmentManager().beginTransaction();
			// The tag must equal the tabName passed in, since the early-return check compares it
			// with the shown fragment's tag. commit schedules the replacement rather than running
			// it at once.
			transaction.replace(R.id.fragment_container, squareFragment,"tab_one");
			transaction.commit();
		}
		else if(tabName=="tab_two"){
			tab_one.setVisibility(View.INVISIBLE);
			tab_two.setVisibility(View.VISIBLE);
			tab_three.setVisibility(View.INVISIBLE);
			tab_four.setVisibility(View.INVISIBLE);
			tab_five.setVisibility(View.INVISIBLE);
			if (myOrderFragment == null)
			{
				myOrderFragment = new MyOrderFragment();
			}
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment_container, myOrderFragment,"tab_two");
			transaction.commit();
		}
		else if(tabName=="tab_three"){
			tab_one.setVisibility(View.INVISIBLE);
			tab_two.setVisibility(View.INVISIBLE);
			tab_three.setVisibility(View.VISIBLE);
			tab_four.setVisibility(View.INVISIBLE);
			tab_five.setVisibility(View.INVISIBLE);
			if (myExplorerFragment == null)
			{
				myExplorerFragment = new MyExplorerFragment();
			}
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment_container, myExplorerFragment,"tab_three");
			transaction.commit();
		}
		else if(tabName=="tab_four"){
			tab_one.setVisibility(View.INVISIBLE);
			tab_two.setVisibility(View.INVISIBLE);
			tab_three.setVisibility(View.INVISIBLE);
			tab_four.setVisibility(View.VISIBLE);
			tab_five.setVisibility(View.INVISIBLE);
			if (myHomeFragment == null)
			{
				myHomeFragment = new MyHomeFragment();
			}
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment_container, myHomeFragment,"tab_four");
			transaction.commit();
		}
		else if(tabName=="tab_five"){
			tab_one.setVisibility(View.INVISIBLE);
			tab_two.setVisibility(View.INVISIBLE);
			tab_three.setVisibility(View.INVISIBLE);
			tab_four.setVisibility(View.INVISIBLE);
			tab_five.setVisibility(View.VISIBLE);
			if (myMessageFragment == null)
			{
				myMessageFragment = new MyMessageFragment();
			}
			transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment_container, myMessageFragment,"tab_five");
			transaction.commit();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
