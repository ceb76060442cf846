// Stand-in for the JunYu liveness SDK: a liveness action (the app only lists and shuffles them).
package com.junyufr.live.sdk.config;

public class Action {
}
