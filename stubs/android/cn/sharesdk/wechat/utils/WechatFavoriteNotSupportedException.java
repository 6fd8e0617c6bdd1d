// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatFavoriteNotSupportedException (share error type).
package cn.sharesdk.wechat.utils;

public class WechatFavoriteNotSupportedException extends RuntimeException {
}
