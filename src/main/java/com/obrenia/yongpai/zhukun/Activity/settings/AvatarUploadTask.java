/*
 * Runs an ImageUploader with the activity as its result listener. The file comes from the static
 * AccountSettingActivity.iconFilePath, and the target is the activity's uploadUrl.
 */
package com.obrenia.yongpai.zhukun.Activity.settings;

import com.obrenia.yongpai.zhukun.utils.ImageUploader;

/**
 * 将用户的图像文件上传到服务器
 */
class AvatarUploadTask implements Runnable {
    final AccountSettingActivity owner;

    AvatarUploadTask(AccountSettingActivity owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        ImageUploader uploader = new ImageUploader();
        uploader.setListener(owner);
        uploader.upload(owner, owner.uploadUrl, AccountSettingActivity.iconFilePath, null);

    }
}
