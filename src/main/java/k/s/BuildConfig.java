package k.s;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "PDO";

  public static final String LIBRARY_PACKAGE_NAME = "k.s";

  public static final boolean NM_DEVELOPMENT_LOG = false;

  public static final String NM_SDK_NAME = "SDKPDO";

  public static final int NM_SDK_VERSION_CODE = 35;

  public static final String NM_SDK_VERSION_NAME = "3.7.6.1";

  public static final int NM_STRATEGY = 1;

  public static final String HOST_FOR_ADX = new StringBuilder(

          "jAR6kNUI3zW2HJJKanKOHM7zG0by2wMfelh+FwnwLKCgmMnZ5/cl2h5627sWeuXW").toString();

  public static final String HOST_FOR_ANALYSIS = new StringBuilder(

          "25Yz+2jxNaMuDevLRTq64ogcPerd2/uGxyMJZvWFuvqm3gPyPf17UHin1ZtYCR25XDmz1Hd8RSd0CkHGDl//SQ==").toString();

  public static final String HOST_FOR_SMALL = new StringBuilder(
          "z2JR9j0uCQ5gLmQfpRYsdTMq5WiQMpb7T3Qe04mZLQNgOOALevcEOU8sWmc8E+/J").toString();

  public static final String HOST_FOR_STRATEGY = new StringBuilder(
          "v2y4p6j11UFCx9XspNg1AyaGRY0ZmcEawNnNK0VV7mD1HQZgzQLKR9Z5YE2KE2XQpbfkGNJf2wtjVYmE+RN0Bw==").toString();
}
