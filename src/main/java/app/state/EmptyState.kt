/*
 * Class with no fields or members; its instances carry no data.
 */
package app.state

class EmptyState
