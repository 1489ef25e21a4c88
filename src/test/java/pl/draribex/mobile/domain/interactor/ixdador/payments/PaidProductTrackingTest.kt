/*
 * Tests the two paid-product use cases against fake repositories built as java.lang.reflect
 * proxies. Every call to a fake records its method name in asked, so a test can count how often
 * the repository was reached, and any method the fake does not expect fails the test through
 * error. Sign-in status for TrackIsProductPaidUseCase comes from a subject that the test drives by
 * hand. GetPaidProductsUseCase reads a token flag that the test flips between calls.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import app.menu.AvailableItem
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import menu.IxdaDorRepository
import menu.PaidProductRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import java.lang.reflect.Proxy

/** Paid-product rules: signed-out users own nothing; the repository is asked only when signed in. */
class PaidProductTrackingTest {

    /**
     * asked is shared by every fake of one test instance; JUnit makes a new instance for each
     * test, so each test starts counting from zero.
     */
    private val asked = mutableListOf<String>()

    /**
     * The reified T supplies the interface to implement. The handler records the method name, then
     * delegates to answer; args is null for methods without parameters, so an empty array is
     * passed instead.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            asked += m.name
            answer(m.name, args ?: emptyArray())
        } as T

    /**
     * Only product 7 is paid, and the list of paid products holds only item 7; any other call to
     * this repository fails the test.
     */
    private val paidRepo = fake<PaidProductRepository> { name, args ->
        when (name) {
            "trackIsProductPaid" -> Observable.just(args[0] == 7)
            "getPaidProducts" -> Single.just(listOf(AvailableItem(7L, null)))
            else -> error(name)
        }
    }

    @Test
    fun `product is paid only when signed in, and always where paid content is not supported`() {
        // A PublishSubject emits nothing until onNext, so all three checks subscribe first and see
        // every status sent afterwards.
        val signIn = PublishSubject.create<Boolean>()
        val ixdaDor = fake<IxdaDorRepository> { name, _ -> if (name == "hasToken") signIn else error(name) }
        val useCase = TrackIsProductPaidUseCase(paidRepo, SignInStatusUseCase(ixdaDor))

        val paid = useCase.check(7, supportsPaidContent = true).test()
        val other = useCase.check(8, supportsPaidContent = true).test()
        val unsupported = useCase.check(8, supportsPaidContent = false).test()
        // Signed out, each stream emits false without asking the repository, which the zero count
        // confirms.
        signIn.onNext(false)
        assertEquals(0, asked.count { it == "trackIsProductPaid" })
        signIn.onNext(true)

        // After sign-in, product 7 turns to true because the repository reports it paid, while
        // product 8 stays false.
        paid.assertValues(false, true)
        other.assertValues(false, false)
        // The unsupported stream turns to true without a repository call, so the two calls counted
        // next are those for products 7 and 8.
        unsupported.assertValues(false, true)
        assertEquals(2, asked.count { it == "trackIsProductPaid" })
    }

    @Test
    fun `paid products are empty without a token and come from the repository with one`() {
        // The fake builds Single.just(token) at each isToken call, so changing token between the
        // two lookups changes what the use case sees.
        var token = false
        val ixdaDor = fake<IxdaDorRepository> { name, _ -> if (name == "isToken") Single.just(token) else error(name) }
        val useCase = GetPaidProductsUseCase(paidRepo, TokenChecker(ixdaDor))

        // Without a token the result is an empty list, and the repository is never asked.
        useCase.getPaidProducts().test().assertValue(emptyList())
        assertEquals(0, asked.count { it == "getPaidProducts" })

        token = true
        useCase.getPaidProducts().test().assertValue(listOf(AvailableItem(7L, null)))
    }
}
