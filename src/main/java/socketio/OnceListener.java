/*
 * Marker type: EventRunnable removes such listeners after their first call.
 */
package socketio;

abstract interface OnceListener extends Listener {
}
