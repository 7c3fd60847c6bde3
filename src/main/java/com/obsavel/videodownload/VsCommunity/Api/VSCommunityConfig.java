package com.obsavel.videodownload.VsCommunity.Api;

/**
 * Tags VsCommunityCheckVideoPlayUrl answers with for an Instagram play URL.
 */
public class VSCommunityConfig {

  public static final String CheckInstagramVideoPlayUrlOKTag = "check_instagram_video_play_url_ok";
  public static final String CheckInstagramVideoPlayUrlErrorTag = "check_instagram_video_play_url_error";
}
