/*
 * Declares a package-private marker interface with no methods.
 */
package app.ui;

interface OptionListener {
}
