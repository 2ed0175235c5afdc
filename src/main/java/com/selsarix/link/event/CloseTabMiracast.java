/*
 * Event with no fields; its type alone carries the signal.
 */
package com.selsarix.link.event;

public class CloseTabMiracast {

}
