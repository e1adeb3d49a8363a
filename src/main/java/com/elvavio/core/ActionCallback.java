/*
 * Declares no methods; ClickableActor holds one only as its callback field.
 */
package com.elvavio.core;

public interface ActionCallback {

}
