package com.cyvatro.ydg.event;

/**
 * Posted to send the user to the news tab's first page.
 */
public class JumpMainEvent {
}
