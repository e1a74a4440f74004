/*
 * Implements l2_2 by forwarding every call to the l1_2 held in delegate. The void methods wrap
 * their arguments, together with the delegate, in a new object and pass it to the delegate's b. b,
 * c and k return a delegate call's result directly. The String getters and a create a fresh h0_2,
 * pass it inside a b1_2 picked by an int tag, and then read their answer back from that same h0_2.
 */
package analytics.bridge;

import android.os.Bundle;

import ja.b1_2;
import ja.f1_2;
import ja.h0_2;
import ja.l1_2;
import ja.w0;
import ja.x0_2;
import ja.z0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

import app.measure.l2_2;

public final class AnalyticsBridge implements l2_2 {
   /**
    * Set once by the constructor and read by every method; nothing here replaces it.
    */
   public final l1_2 delegate;

   @Override
   public final void h(String first, String second, Bundle bundle) {
      l1_2 client = this.delegate;
      // h and e take the same three arguments and differ only in the wrapper: an x0_2 with a
      // trailing 0 here, and an f1_2 with true in e.
      client.b(new x0_2(client, first, second, bundle, 0));
   }

   @Override
   public final void e(String first, String second, Bundle bundle) {
      l1_2 client = this.delegate;
      client.b(new f1_2(client, first, second, bundle, true));
   }

   @Override
   public final List<Bundle> b(String first, String second) {
      return this.delegate.e(first, second);
   }

   @Override
   public final Map<String, Object> c(String first, String second, boolean flag) {
      return this.delegate.f(first, second, flag);
   }

   @Override
   public final void g(String value) {
      l1_2 client = this.delegate;
      // g and j build the same z0_2 from the one string and differ only in the trailing int: 0
      // here and 1 in j.
      client.b(new z0_2(client, value, 0));
   }

   @Override
   public final void j(String value) {
      l1_2 client = this.delegate;
      client.b(new z0_2(client, value, 1));
   }

   @Override
   public final void d(Bundle bundle) {
      l1_2 client = this.delegate;
      client.b(new w0(client, bundle, 0));
   }

   @Override
   public final String o() {
      l1_2 client = this.delegate;
      h0_2 receiver = new h0_2();
      // The h0_2 must exist before b is called, because the same object is wrapped in the b1_2 and
      // then read with o. The b1_2 tags are 0 here, 1 in f, 3 in m, 4 in i and 2 in a.
      client.b(new b1_2(client, receiver, 0));
      return receiver.o(500L);
   }

   @Override
   public final String f() {
      l1_2 client = this.delegate;
      h0_2 receiver = new h0_2();
      client.b(new b1_2(client, receiver, 1));
      // f is the only getter that passes 50 to o; o, m and i pass 500.
      return receiver.o(50L);
   }

   @Override
   public final String m() {
      l1_2 client = this.delegate;
      h0_2 receiver = new h0_2();
      client.b(new b1_2(client, receiver, 3));
      return receiver.o(500L);
   }

   @Override
   public final String i() {
      l1_2 client = this.delegate;
      h0_2 receiver = new h0_2();
      client.b(new b1_2(client, receiver, 4));
      return receiver.o(500L);
   }

   @Override
   public final int k(String value) {
      return this.delegate.c(value);
   }

   @Override
   public final long a() {
      l1_2 client = this.delegate;
      h0_2 receiver = new h0_2();
      client.b(new b1_2(client, receiver, 2));
      // The value from m goes through h0_2.m1 with Long.class and is cast, so result can be null.
      // On null, a Random seeded with nanoTime XOR currentTimeMillis gives a long, and the
      // delegate's d is incremented and added; if d was 4, it becomes 5 and 5 is added.
      Long result = (Long)h0_2.m1(receiver.m(500L), Long.class);
      // Falls back to a locally generated value when none arrives in time.
      return result == null ? (new Random(System.nanoTime() ^ System.currentTimeMillis())).nextLong() + (long)(++client.d) : result;
   }

   /**
    * The delegate is stored without a null check, so a null only fails later, on the first method
    * call.
    */
   public AnalyticsBridge(l1_2 delegate) {
      this.delegate = delegate;
   }
}
