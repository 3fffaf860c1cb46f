/*
 * Checks the SerializersKt lookups of kotlinx.serialization serializers against an empty
 * SerializersModule: List<Integer> resolves and encodes, Thread has none. Looking up a list of
 * types gives one serializer per type, or null as a whole when any is missing and the third
 * argument is false; with true, a missing type throws SerializationException.
 */
package app.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

import org.junit.Test;

public class SerializersKtTest {
  private final SerializersModule module = SerializersModuleKt.getEmptySerializersModule();
  /**
   * Java cannot write typeOf<List<Int>>(), so the KType is assembled from an invariant Integer
   * projection.
   */
  private final KType listOfInt =
      Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Integer.class)));
  private final KType thread = Reflection.typeOf(Thread.class);

  @Test
  public void findsTheSerializerOfAType() {
    assertEquals("[4,5]", Json.Default.encodeToString(SerializersKt.serializerFor(module, listOfInt), Arrays.asList(4, 5)));
    // With the third argument true and one resolvable type, the result holds exactly one
    // serializer.
    assertEquals(1, SerializersKt.serializersForTypes(module, Arrays.asList(listOfInt), true).size());
  }

  @Test
  public void givesNullOrFailsForATypeWithoutSerializer() {
    assertNull(SerializersKt.serializerOrNull(Reflection.getOrCreateKotlinClass(Thread.class)));
    assertNull(SerializersKt.serializerOrNullForType(module, thread));
    // Thread has no serializer, so the whole result is null rather than a shorter list.
    assertNull(SerializersKt.serializersForTypes(module, Arrays.asList(listOfInt, thread), false));
  }

  @Test(expected = SerializationException.class)
  public void failsOnMissingWhenAsked() {
    SerializersKt.serializersForTypes(module, Arrays.asList(thread), true);
  }
}
