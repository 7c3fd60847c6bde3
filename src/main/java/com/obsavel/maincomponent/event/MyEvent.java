/*
 * Event message that pairs an int code with an optional Bundle payload. The constants name the
 * codes, each a distinct value from 10001 to 10034. Tag and bundle stay changeable after
 * construction through the setters, and the Companion has no members.
 */
package com.obsavel.maincomponent.event;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyEvent {
	/**
	 * The constants are listed out of numeric order. Every value from 10001 to 10034 is already
	 * taken, so a new code needs 10035 or higher to stay distinct.
	 */
	public static final int ADS_SDK_INIT_SUCCESS = 10014;
	public static final int CHOOSE_DEL_OPEN = 10007;
	public static final MyEvent.Companion Companion = new MyEvent.Companion((DefaultConstructorMarker) null);
	public static final int DATA_SHOW_REFRESH = 10003;
	public static final int DEL_ALL_SUCCESS = 10011;
	public static final int DOWNLOADING_DEL_SUCCESS = 10024;
	public static final int DOWNLOAD_INFO_CHANGE = 10025;
	public static final int DOWNLOAD_PHOTO_FILE = 10006;
	public static final int DOWNLOAD_STATE_REFRESH = 10004;
	public static final int DOWNLOAD_SUCCESS = 10013;
	public static final int DOWNLOAD_VIDEO_FILE = 10005;
	public static final int FAVORITE_SAVE_SUCCESS = 10027;
	public static final int HISTORY_REFRESH = 10001;
	public static final int LOGIN_REFRESH = 10021;
	public static final int LOGIN_SHOW = 10023;
	public static final int PALY_TAB_SELECTED_INDEX = 10028;
	public static final int PERMISSION_SD_SUCCESS = 10012;
	public static final int REFRESH_USER_DETAIL_BACK_STATE = 10022;
	public static final int SAFE_ADD_CHOOSE = 10017;
	public static final int SAFE_ADD_SUCCESS = 10018;
	public static final int SAFE_DEL_SUCCESS = 10020;
	public static final int SAFE_UNLOCK_SUCCESS = 10019;
	public static final int SAVE_REFRESH = 10002;
	public static final int SETTING_CHANGE = 10026;
	public static final int SET_PIN_SUCCESS = 10016;
	public static final int STORY_CHOOSE = 10030;
	public static final int STORY_REFRESH = 10029;
	public static final int VIP_SUCCESS = 10015;
    public static final int CHOOSE_NUM = 10008;
    public static final int CLICK_ALL = 10009;
    public static final int CLICK_DEL = 10010;
	public static final int ADS_INIT_UTIL_COMPLETE = 10031;
	public static final int HIDE_MAIN_ACTIVITY_TOOL_BAR = 10033;
	public static final int SHOW_DOWNLOAD_ACTIVITY_TOOL_BAR = 10034;
	public static final int SHOW_MAIN_ACTIVITY_TOOL_BAR = 10032;

	/**
	 * Any int is accepted; nothing here checks that it matches one of the constants above.
	 */
	public int tag;
	/**
	 * This may be null, because the constructor and the setter store whatever they are given.
	 */
	public Bundle bundle;

	public MyEvent(int tag, Bundle bundle) {
		this.tag = tag;
		this.bundle = bundle;
	}

	public final Bundle getBundle() {
		return this.bundle;
	}

	public final int getTag() {
		return this.tag;
	}

	public final void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public final void setTag(int tag) {
		this.tag = tag;
	}

	public static final class Companion {
		/**
		 * Both constructors do nothing. The marker argument is ignored and only selects the second
		 * overload.
		 */
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
