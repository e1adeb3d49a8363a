/*
 * Action applied to each namespace that Manager.forEachNamespace selects.
 */
package socketio;

abstract interface Visitor
{
    public abstract void visit(Namespace namespace);
}
