#!/usr/bin/env bash
# Android resources and AAR classes for a plain-Maven build, with Debian's aapt (v1).
# Run by exec-maven-plugin in generate-sources; before it, maven-dependency-plugin:build-classpath
# put the paths of all AAR dependencies (transitive, test scope too) into ${android.aars}.
#   0. unzips each AAR into target/aar/<artifactId>-<version>/;
#   1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, which is on javac's
#      and surefire's class path;
#   2. copies each AAR's res/ to target/aar-res/, rewriting two aapt2-only constructs aapt v1 rejects;
#   3. builds target/aapt/framework-ext.apk: framework attrs newer than Debian's API 29
#      framework-res.apk that AAR styleables name (android:lStar), at their real ids;
#   4. links src/main/res + all AAR res into target/resources.ap_, and writes R.java for the app
#      and for every library package whose R.txt is not empty into target/generated-sources/r.
# Usage: aapt.sh <basedir> <build directory> <AAR files, ':'-separated>
set -euo pipefail
BASEDIR=$1
TARGET=$2
AAR_FILES=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$TARGET/aar
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
  echo "aapt.sh: needs Debian's aapt, $FRAMEWORK and unzip:" \
       "apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi

# Up to date? (same AAR list, no file under res/, assets/, the manifest or this script newer than
# the stamp): then leave R.java untouched, so that the compiler has nothing to recompile.
STAMP=$TARGET/aapt/inputs.stamp
inputs=("$BASEDIR/src/main/AndroidManifest.xml" "$BASEDIR/src/main/res" "${BASH_SOURCE[0]}")
if [ -d "$BASEDIR/src/main/assets" ]; then inputs+=("$BASEDIR/src/main/assets"); fi
if [ -f "$STAMP" ] && [ -f "$TARGET/resources.ap_" ] && [ -f "$TARGET/classes/.aar-classes" ] \
   && [ -d "$TARGET/generated-sources/r" ] \
   && [ "$(cat "$STAMP")" = "$AAR_FILES" ] && [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit)" ]; then
  echo "aapt.sh: resources and AAR classes up to date"
  exit 0
fi
rm -f "$STAMP"

# 0. Unpack the AARs afresh (no stale versions left behind).
rm -rf "$AARS"
mkdir -p "$AARS"
IFS=: read -r -a aar_files <<< "$AAR_FILES"
for aar in "${aar_files[@]}"; do
  [ -n "$aar" ] || continue
  dest=$AARS/$(basename "$aar" .aar)
  if [ -e "$dest" ]; then dest=$dest-$RANDOM; fi   # same artifactId-version in two groups
  unzip -qo "$aar" -d "$dest"
done

# 1. AAR classes onto the class path.
mkdir -p "$TARGET/classes"
for jar in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
  if [ -f "$jar" ]; then unzip -qo "$jar" -d "$TARGET/classes"; fi
done
rm -f "$TARGET/classes/META-INF/MANIFEST.MF"
touch "$TARGET/classes/.aar-classes"

# 2. Filtered copies of the AARs' resources; -S arguments and --extra-packages.
rm -rf "$TARGET/aar-res"
mkdir -p "$TARGET/aar-res"
lib_res=()
packages=()
for dir in "$AARS"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$TARGET/aar-res/$name"
    lib_res+=(-S "$TARGET/aar-res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then   # the library's code reads <its package>.R
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# aapt v1 rejects <id name="x"/> (aapt2 shorthand) and a format= on a redeclared android: attr.
find "$TARGET/aar-res" -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +

# 3. Framework attrs missing from API 29's framework-res.apk, at their public ids (android.R.attr).
EXT=$TARGET/aapt/framework-ext
rm -rf "$EXT"
mkdir -p "$EXT/res/values"
cat > "$EXT/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$EXT/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
"$AAPT" package -f -x -M "$EXT/AndroidManifest.xml" -S "$EXT/res" -F "$TARGET/aapt/framework-ext.apk"

# 4. Link. The first -S wins; --auto-add-overlay adds what only the libraries define.
assets=()
if [ -d "$BASEDIR/src/main/assets" ]; then assets+=(-A "$BASEDIR/src/main/assets"); fi
# The app's own code also reads R under its library packages' names.
packages+=(com.ms.commonlibrary com.netease.nim.uikit)
extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra+=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)")
fi
rm -rf "$TARGET/generated-sources/r"
mkdir -p "$TARGET/generated-sources/r"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${lib_res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -I "$TARGET/aapt/framework-ext.apk" \
  -J "$TARGET/generated-sources/r" "${extra[@]}" \
  -F "$TARGET/resources.ap_" 2>&1 \
  | { grep -v -e 'entry count inconsistent' -e 'is beyond type entryCount' || true; }
mkdir -p "$TARGET/aapt"
printf '%s' "$AAR_FILES" > "$STAMP"
echo "aapt.sh: $TARGET/resources.ap_ from src/main/res and $(( ${#lib_res[@]} / 2 )) AAR res dirs; R for ${#packages[@]} library packages"
