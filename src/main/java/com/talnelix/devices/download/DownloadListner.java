/*
 * Callbacks a download reports through: pause, cancel, percent progress, finish and failure.
 */
package com.talnelix.devices.download;

public interface DownloadListner {
	void onPause();
	void onCancel();
	void onProgress(float progress);
	void onFinished();
	void onFailed();
}
