/*
 * Declares four logging levels: DEBUG, INFO, ERROR and NONE, in that order.
 */
package app.log;

public enum LogLevel { DEBUG, INFO, ERROR, NONE }
