/*
 * Adapts a Reactive Streams Publisher into an Android LiveData that is subscribed only while it
 * has active observers. toLiveData wraps the publisher. onActive creates a new subscriber and
 * subscribes it, and onInactive cancels that subscriber, so each active period starts a fresh
 * subscription. Items are delivered through postValue, which lets the publisher emit on any
 * thread. A publisher error is rethrown on the main thread instead of being stored as a value.
 */
package pl.draribex.mobile.tv.ui;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class PublisherLiveDataBridge {

    private static class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        /**
         * Holds the subscriber of the current active period, or null between periods. onError and
         * onComplete clear it only if it still points at themselves, so a newer subscriber set by
         * a later onActive is kept.
         */
        final AtomicReference<PublisherSubscriber> subscriber;

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
            subscriber = new AtomicReference<>();
        }

        @Override
        protected void onActive() {
            super.onActive();
            PublisherSubscriber<T> publisherSubscriber = new PublisherSubscriber<>();
            subscriber.set(publisherSubscriber);
            publisher.subscribe(publisherSubscriber);
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            // getAndSet(null) takes the subscriber out before cancelling, so a second onInactive
            // finds null and does nothing.
            PublisherSubscriber<T> publisherSubscriber = subscriber.getAndSet(null);
            if (publisherSubscriber != null) {
                publisherSubscriber.cancelSubscription();
            }
        }

        /**
         * The subscriber stores its own Subscription as the value of its AtomicReference; the
         * value stays null until onSubscribe runs.
         */
        final class PublisherSubscriber<S> extends AtomicReference<Subscription> implements Subscriber<S> {
            @Override
            public void onSubscribe(Subscription s) {
                // Only the first Subscription is kept, and it is given unbounded demand through
                // Long.MAX_VALUE. Any later Subscription offered to the same subscriber is
                // cancelled at once.
                if (compareAndSet(null, s)) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.cancel();
                }
            }

            @Override
            public void onNext(S s) {
                postValue((T) s);
            }

            @Override
            public void onError(Throwable error) {
                subscriber.compareAndSet(this, null);

                // The error is thrown inside a main-thread task, so it surfaces there as an
                // uncaught RuntimeException wrapping the original error. Publishers are expected
                // to turn failures into ordinary values before they reach this point.
                ArchTaskExecutor.getInstance()
                        .executeOnMainThread(new Runnable() {
                            @Override
                            public final void run() {
                                throw new RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state",
                                        error);
                            }
                        });
            }

            @Override
            public void onComplete() {
                subscriber.compareAndSet(this, null);
            }

            /**
             * Does nothing if no Subscription has arrived yet.
             */
            public void cancelSubscription() {
                Subscription subscription = get();
                if (subscription != null) {
                    subscription.cancel();
                }
            }
        }
    }

    public static <T> LiveData<T> toLiveData(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }
}
