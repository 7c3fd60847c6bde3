/*
 * Extends DownloadEntity with an okdownload DownloadTask, its end cause, the underlying exception,
 * a speed string, a progress value, VideoFileData and two caption strings. The file path, download
 * type, offsets and download source are stored through DownloadEntity's setters rather than in
 * fields here. The defaults-mask constructor fills masked arguments with defaults and then
 * delegates to the full constructor, which is where the non-null checks run.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.download2.DownloadEntity;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

public final class TaskEntity extends DownloadEntity {
    public DownloadTask task;
    public EndCause cause;
    public Exception realCause;
    public String speed;
    public Integer progress;
    public VideoFileData videoFileData;

    public final EndCause getCause() {
        return this.cause;
    }

    public final String getPostCaption() {
        return this.postCaption;
    }

    public final String getPostLabel() {
        return this.postLabel;
    }

    public final Integer getProgress() {
        return this.progress;
    }

    public final Exception getRealCause() {
        return this.realCause;
    }

    public final String getSpeed() {
        return this.speed;
    }

    public final DownloadTask getTask() {
        return this.task;
    }

    public final VideoFileData getVideoFileData() {
        return this.videoFileData;
    }

    public final void setCause(EndCause cause) {
        this.cause = cause;
    }

    public final void setPostCaption(String postCaption) {
        Intrinsics.checkParameterIsNotNull(postCaption, "<set-?>");
        this.postCaption = postCaption;
    }

    public final void setPostLabel(String postLabel) {
        Intrinsics.checkParameterIsNotNull(postLabel, "<set-?>");
        this.postLabel = postLabel;
    }

    public final void setProgress(Integer progress) {
        this.progress = progress;
    }

    public final void setRealCause(Exception realCause) {
        this.realCause = realCause;
    }

    public final void setSpeed(String speed) {
        this.speed = speed;
    }

    public final void setTask(DownloadTask task) {
        this.task = task;
    }

    public final void setVideoFileData(VideoFileData videoFileData) {
        this.videoFileData = videoFileData;
    }

    /**
     * These initializers run during every constructor, after super() and before the constructor
     * body. A new TaskEntity therefore starts with "" here rather than null, even though the
     * fields are declared below the methods.
     */
    public String postCaption = "";
    public String postLabel = "";

    @Override
    public String toString() {
        // Returns DownloadEntity's string unchanged, so none of this class's own fields (task,
        // cause, speed, progress and so on) show up in it.
        String downloadEntity = super.toString();
        Intrinsics.checkExpressionValueIsNotNull(downloadEntity, "super.toString()");
        return downloadEntity;
    }

    /**
     * Uses the default value for every argument whose bit is set in {@code defaultsMask}.
     */
    public TaskEntity(DownloadTask task, EndCause cause, Exception realCause, String filePath, int downloadType, long currentOffset, long totalLength, String speed, String downloadFrom, Integer progress, VideoFileData videoFileData, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 (task) and bit 0x10 (downloadType) are never tested, so those two arguments always
        // pass through. For example, mask 0x0A (2 | 8) turns cause into null and filePath into "",
        // and keeps every other argument as passed.
        this(task, (defaultsMask & 2) != 0 ? null : cause, (defaultsMask & 4) != 0 ? null : realCause,
                (defaultsMask & 8) != 0 ? "" : filePath, downloadType,
                (defaultsMask & 0x20) != 0 ? 0L : currentOffset, (defaultsMask & 0x40) != 0 ? 0L : totalLength,
                (defaultsMask & 0x80) != 0 ? null : speed, (defaultsMask & 0x100) != 0 ? null : downloadFrom,
                (defaultsMask & 0x200) != 0 ? null : progress, (defaultsMask & 0x400) != 0 ? null : videoFileData);
    }

    public TaskEntity(DownloadTask task, EndCause cause, Exception realCause, String filePath, int downloadType, long currentOffset, long totalLength, String speed, String downloadFrom, Integer progress, VideoFileData videoFileData) {
        super();
        // Only task and filePath are checked and throw on null. Cause, realCause, speed,
        // downloadFrom, progress and videoFileData may be null.
        Intrinsics.checkParameterIsNotNull(task, "task");
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        this.task = task;
        this.cause = cause;
        this.realCause = realCause;
        // These values go through the inherited setters, so any logic in DownloadEntity's setters
        // applies to them as well.
        setFilePath(filePath);
        setDownloadType(downloadType);
        setCurrentOffset(currentOffset);
        setTotalLength(totalLength);
        this.speed = speed;
        setDownloadFrom(downloadFrom);
        this.progress = progress;
        this.videoFileData = videoFileData;
    }

    /**
     * Leaves task and the other unassigned fields null. Only postCaption and postLabel get their
     * "" initializers.
     */
    public TaskEntity() {}
}
