// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQClientNotExistException (share error type).
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends RuntimeException {
}
