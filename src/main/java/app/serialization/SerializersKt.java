package app.serialization;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static entry points that delegate every call to kotlinx.serialization unchanged.
 */
public final class SerializersKt {
  /**
   * Annotated nullable: callers must handle a null serializer.
   */
  @Nullable
  public static final KSerializer<? extends java.lang.Object> createPolymorphicSerializer(@NotNull kotlin.reflect.KClass<java.lang.Object> arg0, @NotNull java.util.List<? extends kotlin.reflect.KType> arg1, @NotNull java.util.List<? extends KSerializer<java.lang.Object>> arg2) {
    return kotlinx.serialization.SerializersKt.parametrizedSerializerOrNull(arg0, arg1, arg2);
  }

  @NotNull
  public static final KSerializer<java.lang.Object> serializerFor(@NotNull kotlinx.serialization.modules.SerializersModule arg0, @NotNull kotlin.reflect.KType arg1) {
    return kotlinx.serialization.SerializersKt.serializer(arg0, arg1);
  }

  @Nullable
  public static final <T extends java.lang.Object> KSerializer<T> serializerOrNull(@NotNull kotlin.reflect.KClass<T> arg0) {
    return kotlinx.serialization.SerializersKt.serializerOrNull(arg0);
  }

  @Nullable
  public static final KSerializer<java.lang.Object> serializerOrNullForType(@NotNull kotlinx.serialization.modules.SerializersModule arg0, @NotNull kotlin.reflect.KType arg1) {
    return kotlinx.serialization.SerializersKt.serializerOrNull(arg0, arg1);
  }

  /**
   * May return null, so callers must check the list before using it.
   */
  @Nullable
  public static final java.util.List<KSerializer<java.lang.Object>> serializersForTypes(@NotNull kotlinx.serialization.modules.SerializersModule arg0, @NotNull java.util.List<? extends kotlin.reflect.KType> arg1, boolean arg2) {
    return kotlinx.serialization.SerializersKt.serializersForParameters(arg0, arg1, arg2);
  }
}
