// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException (share error type).
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends RuntimeException {
}
