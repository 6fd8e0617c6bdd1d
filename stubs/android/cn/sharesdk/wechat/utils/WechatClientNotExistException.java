// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatClientNotExistException (share error type).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends RuntimeException {
}
