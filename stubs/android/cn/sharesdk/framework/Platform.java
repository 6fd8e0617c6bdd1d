// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (a share target such as WeChat or QQ).
package cn.sharesdk.framework;

public abstract class Platform {

    public static class ShareParams {
        private String[] tags;

        public void setTags(String[] tags) {
            this.tags = tags;
        }
    }
}
