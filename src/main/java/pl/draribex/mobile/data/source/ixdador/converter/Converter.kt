/*
 * Defines the three-way mapping contract that every converter in this package implements for the
 * directions it needs. A type parameter set to Nothing marks a form the model lacks: a method
 * taking Nothing can never be called with a value, so that direction is closed at compile time.
 */
package pl.draribex.mobile.data.source.ixdador.converter

/**
 * Maps one model between its three forms: the REST pojo, the domain model and the Room entity.
 * A converter overrides only the directions it supports; the others throw.
 */
interface Converter<POJO, DOMAIN, ENTITY> {

    fun pojoToDomain(pojoModel: POJO): DOMAIN = unsupported("pojoToDomain")

    fun domainToPojo(model: DOMAIN): POJO = unsupported("domainToPojo")

    fun pojoToEntity(pojoModel: POJO): ENTITY = unsupported("pojoToEntity")

    fun entityToDomain(entity: ENTITY): DOMAIN = unsupported("entityToDomain")

    fun domainToEntity(model: DOMAIN): ENTITY = unsupported("domainToEntity")

    /**
     * Calls pojoToDomain once per element and keeps the order. An empty list returns empty without
     * any call, so it never throws, even when the direction is unsupported.
     */
    fun pojoListToDomainList(pojoList: List<POJO>): List<DOMAIN> = pojoList.map { pojoToDomain(it) }

    fun entityListToDomainList(entityList: List<ENTITY>): List<DOMAIN> = entityList.map { entityToDomain(it) }

    /**
     * Every default direction ends here; the exception message names the converter's runtime
     * class.
     */
    private fun unsupported(direction: String): Nothing =
        throw UnsupportedOperationException("${javaClass.simpleName} does not support $direction")
}
