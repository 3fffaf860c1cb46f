/*
 * Asks the SerializersKt helpers for serializers of List<Int> and of Thread under an empty module,
 * and encodes a list with the first through Json.Default. It then contrasts serializersForTypes
 * with failOnMissing false and true on a list holding both types.
 */
package app.serialization;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModuleKt;
import kotlinx.serialization.modules.SerializersModule;

import org.junit.Test;

/** Plays the host app's part: looks serializers up by type and encodes with one. */
public class ExampleSerializers {
  @Test
  public void run() {
    SerializersModule module = SerializersModuleKt.getEmptySerializersModule();
    // Builds the KType List<Int> with an invariant Int argument, since a bare KClass would lose
    // the element type.
    KType listOfInt = Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Integer.class)));
    KSerializer<Object> serializer = SerializersKt.serializerFor(module, listOfInt);
    System.out.println("serializerFor(List<Int>) encodes [1, 2, 3] as " + Json.Default.encodeToString(serializer, Arrays.asList(1, 2, 3)));
    // Thread is a platform class with no kotlinx serializer, so it is the missing case that the
    // OrNull lookup and the failOnMissing flag are tried with.
    System.out.println("serializerOrNull(Thread) -> " + SerializersKt.serializerOrNull(Reflection.getOrCreateKotlinClass(Thread.class)));
    List<KType> types = Arrays.asList(listOfInt, Reflection.typeOf(Thread.class));
    System.out.println("serializersForTypes([List<Int>, Thread], failOnMissing=false) -> "
        + SerializersKt.serializersForTypes(module, types, false));
    // Only SerializationException is caught, so any other exception type fails the test; if
    // nothing is thrown, nothing is printed.
    try {
      SerializersKt.serializersForTypes(module, types, true);
    } catch (SerializationException e) {
      System.out.println("serializersForTypes(..., failOnMissing=true) -> " + e.getMessage());
    }
  }
}
