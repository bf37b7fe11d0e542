#!/usr/bin/env bash
# Fetches the Android libraries (AARs and jars of build/android-deps.txt), unpacks their classes
# into target/classes, and runs aapt once over the app's and the libraries' resources to make R
# and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; DEPS=$T/android-deps; RES=$T/android-res
REPO=${MAVEN_REPO:-$HOME/.m2/repository}
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

if [ ! -f $DEPS/.done ]; then
  rm -rf $DEPS $RES; mkdir -p $DEPS $RES
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>deps</artifactId><version>1</version><dependencies>'
    while IFS=: read -r g a v t; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < build/android-deps.txt
    for a in asm asm-commons; do
      echo "<dependency><groupId>org.ow2.asm</groupId><artifactId>$a</artifactId><version>9.8</version><scope>provided</scope></dependency>"
    done
    echo '</dependencies></project>'; } > $T/deps-pom.xml
  mvn -q -B -f $T/deps-pom.xml -Dmaven.repo.local="$REPO" dependency:copy-dependencies \
    -DoutputDirectory="$PWD/$DEPS" -Dmdep.prependGroupId=true
  for f in $DEPS/*.aar; do
    d=$RES/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  done
  # Debian's aapt rejects two libraries' values as they ship.
  sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' $RES/*lifecycle-runtime*/res/values/values.xml
  sed -i -E 's|<attr format="[^"]*" name="android:|<attr name="android:|g' $RES/*constraintlayout-2*/res/values/values.xml
  # slidinguppanel names android.support classes: point them at androidx.
  sp=$(ls -d $RES/*slidinguppanel*); 
  java -cp "$DEPS/org.ow2.asm.asm-9.8.jar:$DEPS/org.ow2.asm.asm-commons-9.8.jar" build/Remap.java "$sp/classes.jar" "$sp/classes.jar"
  touch $DEPS/.done
fi

# Library classes where kotlinc, javac and surefire all see them.
if [ ! -f $T/classes/.libs ]; then
  for j in $DEPS/*.jar $RES/*/classes.jar $RES/*/libs/*.jar; do
    case "$j" in *org.ow2.asm*) continue;; esac
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' 'module-info.class' 2>/dev/null || true
  done
  touch $T/classes/.libs
fi

# One aapt run: the app's res first so that it wins, then every library's.
args=(); pkgs=()
for d in $RES/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
mkdir -p $T/assets
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" -A $T/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/app.ap_
R=$T/generated-sources/r/com/evnenix/yalliyalli/R.java
sed -i 's/public static final class/public static class/' $R
types=$(sed -n 's/.*public static class \([a-z_]*\) .*/\1/p' $R)
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = com.evnenix.yalliyalli ] && continue
  dir=$T/generated-sources/r/${p//.//}; mkdir -p "$dir"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.evnenix.yalliyalli.R.$t {}"; done
    echo "}"; } > "$dir/R.java"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.evnenix.yalliyalli
P
