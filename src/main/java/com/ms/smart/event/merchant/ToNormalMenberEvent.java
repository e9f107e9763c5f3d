package com.ms.smart.event.merchant;

/**
 * 从认证页面回到注册
 */
public class ToNormalMenberEvent {

}
