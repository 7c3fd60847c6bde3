/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.obsavel.videodownload.mvvm.model.bean;

public final class MediaCroppingInfo {

}
