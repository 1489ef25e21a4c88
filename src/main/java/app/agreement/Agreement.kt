/*
 * Holds one agreement record whose equality, hash and string form are written by hand over all
 * five constructor values, the two private ones included, so instances with the same values
 * compare equal and hash alike.
 */
package app.agreement

/**
 * Represents an Agreement model.
 */
class Agreement(
    val id: Int,
    val content: String,
    private val obligatory: Boolean,
    val check: Boolean,
    private val agreementType: AgreementType
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Agreement) return false

        if (id != other.id) return false
        if (content != other.content) return false
        if (obligatory != other.obligatory) return false
        if (check != other.check) return false
        if (agreementType != other.agreementType) return false

        return true
    }

    /**
     * Mixes the same five fields that equals compares, counting each boolean as 1 or 0, so equal
     * agreements always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (if (obligatory) 1 else 0)
        result = 31 * result + (if (check) 1 else 0)
        result = 31 * result + agreementType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Agreement(id=$id, content=$content, obligatory=$obligatory, check=$check, agreementType=$agreementType)"
    }

}
