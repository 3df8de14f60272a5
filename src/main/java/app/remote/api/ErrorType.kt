/*
 * These are the four categories ApiException switches on to pick its message source.
 */
package app.remote.api

enum class ErrorType
{
    NETWORK, HTTP, SERVER, UNEXPECTED
}
