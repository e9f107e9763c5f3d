/*
 * Robot-agent model whose only state is a private name.
 */
package com.zaldarix.model;

/**
 * 机器人客服
 */
public class AIRobot {
    private String name;
}
