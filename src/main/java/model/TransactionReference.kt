/*
 * Wraps a transaction id string; as a plain class, equality is by reference.
 */
package model

class TransactionReference(
        val transactionId: String
)
