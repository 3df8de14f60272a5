/*
 * Member-less interface, implemented by PrefsStore.
 */
package app.storage.prefs

interface Store
{
}
