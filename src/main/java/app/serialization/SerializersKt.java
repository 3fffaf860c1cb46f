/*
 * Each static method renames one kotlinx.serialization lookup so callers can reach it by a local
 * name. Lookups take a KClass, a KType with a SerializersModule, or a list of type arguments. The
 * Nullable variants return null when nothing matches, while serializerFor throws instead.
 */
package app.serialization;

import java.util.List;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.modules.SerializersModule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static entry points that delegate every call to kotlinx.serialization unchanged.
 */
public final class SerializersKt {
  /**
   * Despite the polymorphic name, this returns the parametrized serializer for rootClass built
   * from the given type arguments and their serializers. It returns null when the library finds
   * none.
   */
  @Nullable
  public static final KSerializer<?> createPolymorphicSerializer(@NotNull KClass<Object> rootClass, @NotNull List<? extends KType> typeArguments, @NotNull List<? extends KSerializer<Object>> typeArgumentSerializers) {
    return kotlinx.serialization.SerializersKt.parametrizedSerializerOrNull(rootClass, typeArguments, typeArgumentSerializers);
  }

  /**
   * When the module has no serializer for the type, the library throws instead of returning null.
   */
  @NotNull
  public static final KSerializer<Object> serializerFor(@NotNull SerializersModule module, @NotNull KType type) {
    return kotlinx.serialization.SerializersKt.serializer(module, type);
  }

  @Nullable
  public static final <T> KSerializer<T> serializerOrNull(@NotNull KClass<T> kClass) {
    return kotlinx.serialization.SerializersKt.serializerOrNull(kClass);
  }

  /**
   * Null-returning counterpart of serializerFor, with the same module and type lookup.
   */
  @Nullable
  public static final KSerializer<Object> serializerOrNullForType(@NotNull SerializersModule module, @NotNull KType type) {
    return kotlinx.serialization.SerializersKt.serializerOrNull(module, type);
  }

  /**
   * failOnMissingTypeArgSerializer decides what happens when an argument has no serializer: if
   * true, the call throws; if false, the whole list comes back null.
   */
  @Nullable
  public static final List<KSerializer<Object>> serializersForTypes(@NotNull SerializersModule module, @NotNull List<? extends KType> typeArguments, boolean failOnMissingTypeArgSerializer) {
    return kotlinx.serialization.SerializersKt.serializersForParameters(module, typeArguments, failOnMissingTypeArgSerializer);
  }
}
