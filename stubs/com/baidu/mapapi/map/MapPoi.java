package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. The stand-in map has no
 * POIs, so none is ever made.
 */
public final class MapPoi {

	private MapPoi() {
	}
}
